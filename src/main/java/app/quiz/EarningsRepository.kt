/*
 * Single LiveData that EarningsCallback fills with (request code, earnings list or null).
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.EarningsModel

class EarningsRepository(){

    val earnings = MutableLiveData<Pair<Int,ArrayList<EarningsModel>?>>()
}
