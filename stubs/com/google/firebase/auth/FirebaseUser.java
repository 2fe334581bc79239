// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: the app only declares
// fields of this type.
package com.google.firebase.auth;

public class FirebaseUser {
}
