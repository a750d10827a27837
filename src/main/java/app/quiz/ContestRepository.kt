/*
 * Holds three LiveData slots that the contest callbacks fill. Each one pairs a status with a
 * nullable payload.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.ContestDetailsModel
import com.norvivel.earnpaisa.models.ContestListModel
import com.norvivel.earnpaisa.models.ContestResultsModel

class ContestRepository(){

    /**
     * The Int is the code given to ContestListCallback, not an HTTP status.
     */
    val contestList = MutableLiveData<Pair<Int,ArrayList<ContestListModel>?>>()
    val contestDetails = MutableLiveData<Pair<Boolean,ContestDetailsModel?>>()
    val contestResults = MutableLiveData<Pair<Boolean,ContestResultsModel?>>()
}
