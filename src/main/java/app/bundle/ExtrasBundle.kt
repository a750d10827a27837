/*
 * Wraps an Android Bundle in its own type whose bundle property can be reassigned.
 */
package app.bundle

import android.os.Bundle

class ExtrasBundle(var bundle: Bundle)
