package app.stitch.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.domain.usecase.AccountUseCase
import com.seldazo.stitchandshare.domain.entity.Account
import s.b.k.t_2

class AccountViewModel(getAccount: AccountUseCase) : ViewModel() {

    /**
     * Exposes the account stream as LiveData for the screen to observe.
     */
    val account: LiveData<Account> = t_2.e(getAccount.observeAccount(), null, 0L, 3)

}
