/*
 * Supplies quiz pages to PagedViewModel by enqueuing one network request per page, and exposes
 * quizAdapter as the base class's adapter.
 */
package app.quiz.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.quiz.QuizLiveData
import app.quiz.QuizPageCallback
import com.norvivel.earnpaisa.models.QuizListModel
import java.util.ArrayList

class QuizListViewModel : PagedViewModel<QuizListModel>() {
    val quizListStore = QuizLiveData()
    val toastMessage: MutableLiveData<Pair<String?, String?>> = MutableLiveData()
    val quizAdapter: QuizListAdapter by lazy { QuizListAdapter(FunEarnQuizListener(this)) }

    override val adapter: BaseListAdapter<QuizListModel, BaseViewHolder<QuizListModel>> get() {
        return quizAdapter
    }

    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<QuizListModel>?>> {
        val call = ApiClient.createService().getQuizzes(page)
        call.enqueue(QuizPageCallback(quizListStore, page))
        // Returns at once, with the same store LiveData on every call; QuizPageCallback later
        // delivers each page's results through it.
        return quizListStore.quizzesLiveData
    }
}
