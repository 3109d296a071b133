/*
 * Signing in is a chain of asynchronous steps. The button calls attemptLogin, a
 * LoginCompleteListener in mode 1 brings the sign-in result to onSignInComplete, and one in mode 0
 * brings the database write result to onDeviceRegistered. The login button is disabled while a
 * step is pending and re-enabled on each failure, so only one attempt runs at a time. The static
 * wrappers let those listeners call the private steps.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.textinput.DispatchingClickListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The launcher: signs in with e-mail and password, writes this device's id to dispositivos/<uid>
 * and then opens the hub (EpisodeItemVertical). The registration path stays apart from
 * usuarios/<uid>, which the hub's account check reads.
 */
@Keep
public class LoginActivity extends AppCompatActivity {
    private FirebaseAuth mAuth;
    private EditText editTextEmail, editTextPassword;
    private Button buttonLogin;

    // Static entry points used by DispatchingClickListener 11 and LoginCompleteListener.

    public static void onLoginButtonClicked(LoginActivity activity, View view) {
        // Routes the mode-11 click to the private step.
        activity.attemptLogin();
    }

    public static void handleSignInResult(LoginActivity activity, Task task) {
        activity.onSignInComplete(task);
    }

    public static void handleDeviceRegistration(LoginActivity activity, Task task) {
        activity.onDeviceRegistered(task);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAuth = FirebaseAuth.getInstance();
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPassword = findViewById(R.id.editTextPassword);
        buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(new DispatchingClickListener(this, 11));
    }

    private void attemptLogin() {
        // Only the e-mail is trimmed; spaces in the password are kept.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Ingrese correo y contraseña.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until the chain ends, so repeated taps can't start a second sign-in.
        buttonLogin.setEnabled(false);
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new LoginCompleteListener(this, 1));
    }

    private void onSignInComplete(Task task) {
        FirebaseUser user = mAuth.getCurrentUser();
        // A failed task, or no current user, ends the attempt and re-enables the button.
        if (!task.isSuccessful() || user == null) {
            buttonLogin.setEnabled(true);
            Toast.makeText(this, "Error al iniciar sesión.", Toast.LENGTH_LONG).show();
            return;
        }
        // ANDROID_ID is the value written; it replaces whatever this account stored before.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseDatabase.getInstance().getReference().child("dispositivos").child(user.getUid())
                .setValue(deviceId).addOnCompleteListener(new LoginCompleteListener(this, 0));
    }

    private void onDeviceRegistered(Task task) {
        if (!task.isSuccessful()) {
            buttonLogin.setEnabled(true);
            Toast.makeText(this, "No se pudo registrar el dispositivo.", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, EpisodeItemVertical.class));
        // finish() removes the login screen, so Back from the hub does not return here.
        finish();
    }
}
