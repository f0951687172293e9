/*
 * Collects a first name, last name and email and creates an account through SignUpViewModel, using
 * the user id and optional phone number carried in the launching Intent. getIntent builds that
 * Intent, and onCreate wires the button to signUp. signUp checks the fields, then disables the
 * button and shows a progress dialog while the view model works. When the call finishes it either
 * opens the main screen or shows an error dialog whose OK button turns the button back on.
 */
package co.prisator.channels.ui.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivitySignUpBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.showProgressDialogWithTitle

class SignUpActivity : AppCompatActivity() {
    lateinit var _binding: ActivitySignUpBinding
    lateinit var _viewModel: SignUpViewModel
    /**
     * These lazy views read _binding on first access, so touching them before onCreate assigns
     * _binding throws.
     */
    val _signUpButton: Button by lazy { _binding.signUpButton }
    val _firstName: EditText by lazy { _binding.signUpFirstNameEdit }
    val _lastName: EditText by lazy { _binding.signUpLastNameEdit }
    val _email: EditText by lazy { _binding.signUpEmailEdit }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The factory runs only when no retained SignUpViewModel exists, so each view model gets
        // its own new RepositoryBundle, and .value creates or fetches it right away.
        _viewModel = viewModels<SignUpViewModel> {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SignUpViewModel(RepositoryBundle()) as T
                }
            }
        }.value

        _signUpButton.setOnClickListener { signUp() }
    }

    fun showDialog(message: String) {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.create_account_error_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    _signUpButton.isEnabled = true
                    di.dismiss()
                }
                .show()
    }

    fun signUp() {
        // get fields
        val userId = intent.getStringExtra(USER_ID) ?: ""
        // getIntent puts PHONE_NUMBER only for a non-null number, so a missing extra becomes an
        // empty string here.
        val phoneNumber = if (intent.hasExtra(PHONE_NUMBER)) {
            intent.getStringExtra(PHONE_NUMBER) ?: ""
        } else {
            ""
        }

        // validate
        val firstName = _firstName.text.toString().trim()
        val lastName = _lastName.text.toString().trim()
        val email = _email.text.toString().trim()
        // Each field is trimmed first, so an entry of only spaces counts as empty and leads to the
        // fields dialog.
        if (firstName.isNotEmpty() && lastName.isNotEmpty() && email.isNotEmpty()) {
            // call view model
            _signUpButton.isEnabled = false
            val loadingTitle = getString(R.string.profile_loading_dialog_title)
            showProgressDialogWithTitle(loadingTitle, LOADING_DIALOG_TAG)
            _viewModel.createUser(userId, firstName, lastName, email, phoneNumber) { success ->
                hideProgressDialog(LOADING_DIALOG_TAG)
                if (success) {
                    startMainActivity()
                } else {
                    val message = getString(R.string.profile_sign_up_error_msg)
                    showDialog(message)
                }
            }
        } else {
            val message = getString(R.string.profile_sign_up_fields)
            showDialog(message)
        }
    }

    fun startMainActivity() {
        startActivity(ActivityMain.getIntent(this))
        // Finishing removes the sign-up screen, so Back from the main screen does not return to
        // it.
        finish()
    }

    companion object {

        private const val USER_ID = "USER_ID"
        private const val PHONE_NUMBER = "PHONE_NUMBER"
        private const val LOADING_DIALOG_TAG = "LOADING_DIALOG_TAG"

        fun getIntent(context: Context, userId: String, phoneNumber: String?): Intent {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(USER_ID, userId)
            if (phoneNumber != null) {
                intent.putExtra(PHONE_NUMBER, phoneNumber)
            }
            // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused
            // instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
