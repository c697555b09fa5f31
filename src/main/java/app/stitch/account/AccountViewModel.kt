/*
 * Exposes the account flow from the account use case as LiveData, so the flow is collected only
 * while an observer is active.
 */
package app.stitch.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.domain.usecase.AccountUseCase
import com.seldazo.stitchandshare.domain.entity.Account

class AccountViewModel(getAccount: AccountUseCase) : ViewModel() {

    @JvmField
    val account: LiveData<Account> = getAccount.observeAccount().asLiveData()

}
