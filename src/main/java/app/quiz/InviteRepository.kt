/*
 * Holds invite, filled by InviteCallback with (loaded, invite data or null).
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.InviteDataModel

class InviteRepository(){

    val invite = MutableLiveData<Pair<Boolean,InviteDataModel?>>()
}
