// Stand-in for the sign-in screens of com.firebase.ui.auth (firebase-ui-auth, not resolvable from the
// registry): asks for a phone number (views built in code), signs it in through the FirebaseAuth stand-in
// and finishes with RESULT_OK; Back finishes with RESULT_CANCELED. Views: android.R.id.edit (number),
// android.R.id.button1 (sign in).
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class PhoneSignInActivity extends Activity {
    static final String EXTRA_THEME = "com.firebase.ui.auth.THEME";

    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneNumber = new EditText(this);
        phoneNumber.setId(android.R.id.edit);
        phoneNumber.setHint("Phone number");
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        Button verify = new Button(this);
        verify.setId(android.R.id.button1);
        verify.setText("Sign in");
        verify.setOnClickListener(v -> signIn());
        layout.addView(phoneNumber, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(verify, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void signIn() {
        String number = phoneNumber.getText().toString();
        if (number.replaceAll("[^0-9]", "").isEmpty()) {
            phoneNumber.setError("Enter a phone number");
            return;
        }
        FirebaseAuth.getInstance().signInWithPhoneNumberForRun(number);
        setResult(RESULT_OK);
        finish();
    }
}
