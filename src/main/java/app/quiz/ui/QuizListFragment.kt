/*
 * Shows the paged quiz list under an invite header and wires the views to QuizListViewModel and to
 * the activity-wide HomeViewModel. onActivityCreated registers observers for loading, empty, toast
 * and refresh state. It then joins the header and quiz adapters in one ConcatAdapter, attaches the
 * view model's scroll listener and asks for the next page. Pages arrive through a single LiveData
 * held in pagingData.
 */
package app.quiz.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ViewUtils
import app.base.ui.BaseFragment
import app.home.HomeViewModel
import app.invite.InviteAdapter
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.QuizListModel
import java.util.ArrayList

class QuizListFragment : BaseFragment() {

    /**
     * Scoped to this fragment, while userViewModel is shared with every fragment of the host
     * activity.
     */
    val quizViewModel by viewModels<QuizListViewModel>()
    val userViewModel by activityViewModels<HomeViewModel>()

    /**
     * Looked up on every access; requireView throws if the view does not exist yet or has been
     * destroyed.
     */
    val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.rv_quiz)
    /**
     * Created once per fragment instance and placed ahead of the quiz rows in the ConcatAdapter.
     */
    val headerAdapter by lazy { InviteAdapter() }
    var pagingData: LiveData<Pair<Int, ArrayList<QuizListModel>?>>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<View>(R.id.toolbar_actionbar)?.let {
            ViewUtils.show(it)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.quiz_swipe_refresh).setOnRefreshListener(SwipeRefreshListener(this))
        // These observers use the view lifecycle, so they are removed when the view is destroyed
        // and registered again for the next view.
        userViewModel.inviteText.observe(viewLifecycleOwner, SearchQueryObserver(this))
        quizViewModel.loadingMoreLiveData.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        quizViewModel.noDataLiveData.observe(viewLifecycleOwner, NoDataVisibilityObserver(this))
        quizViewModel.toastMessage.observe(viewLifecycleOwner, ResultPairObserver(this))
        quizViewModel.emptyLiveData.observe(viewLifecycleOwner, LoadingStateObserver(this))
        quizViewModel.loadingLiveData.observe(viewLifecycleOwner, RefreshStopObserver(this))

        // The quiz adapter belongs to the view model, so its items outlive a rebuilt view for as
        // long as the view model lives.
        val finalAdapter = ConcatAdapter(headerAdapter, quizViewModel.quizAdapter)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = finalAdapter
        recyclerView.addOnScrollListener(quizViewModel.createScrollListener(linearLayoutManager))

        ViewUtils.show(requireView().findViewById(R.id.progress_bar))
        ViewUtils.show(requireView().findViewById(R.id.quiz_swipe_refresh))

        // Only the first call registers the page observer, on the fragment's own lifecycle so that
        // it outlives a rebuilt view; later calls just request the next page.
        if (pagingData == null) {
            pagingData = quizViewModel.loadNextPage()
            pagingData?.observe(this, ViewModelResultObserver(this))
        } else {
            quizViewModel.loadNextPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fun_and_earn, container, false)
    }
}
