// Stand-in for Firebase's Kotlin entry point (not served on Maven Central): the object that
// Firebase.analytics hangs on.
package com.google.firebase.ktx

object Firebase
