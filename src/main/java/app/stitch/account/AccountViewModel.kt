package app.stitch.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.domain.usecase.AccountUseCase
import com.seldazo.stitchandshare.domain.entity.Account
import androidx.lifecycle.asLiveData

class AccountViewModel(getAccount: AccountUseCase) : ViewModel() {

    /**
     * Exposes the account stream as LiveData for the screen to observe.
     */
    val account: LiveData<Account> = getAccount.observeAccount().asLiveData()

}
