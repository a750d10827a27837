/*
 * Holds home, filled by HomeDataCallback with (loaded, home data or null).
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.HomeDataModel

class HomeRepository(){

    val home = MutableLiveData<Pair<Boolean,HomeDataModel?>>()
}
