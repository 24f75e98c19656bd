/*
 * Carries the arguments for the offer details screen and rebuilds them from a Bundle. fromBundle
 * checks each key in turn. offerTitle must be present and non-null. offerImageUrl and offerUrl
 * must be present but may hold null. offerDescription may be missing and then gets a default. Any
 * failed check throws IllegalArgumentException.
 */
package offers

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferDetailsArgs(
    val offerTitle: String,
    val offerImageUrl: String?,
    val offerUrl: String?,
    val offerDescription: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsArgs {
            // Sets the class loader before any read, so unparcelling uses the loader of this
            // class.
            bundle.setClassLoader(OfferDetailsArgs::class.java.classLoader)
            val __offerTitle : String?
            if (bundle.containsKey("offerTitle")) {
                __offerTitle = bundle.getString("offerTitle")
                if (__offerTitle == null) {
                    throw IllegalArgumentException("Argument \"offerTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerTitle\" is missing and does not have an android:defaultValue")
            }
            val __offerDescription : String?
            if (bundle.containsKey("offerDescription")) {
                __offerDescription = bundle.getString("offerDescription")
            } else {
                // A missing description is not an error, unlike the two URL keys below, and falls
                // back to this literal.
                __offerDescription = "\"\""
            }
            val __offerImageUrl : String?
            if (bundle.containsKey("offerImageUrl")) {
                __offerImageUrl = bundle.getString("offerImageUrl")
            } else {
                throw IllegalArgumentException("Required argument \"offerImageUrl\" is missing and does not have an android:defaultValue")
            }
            val __offerUrl: String?
            if (bundle.containsKey("offerUrl")) {
                __offerUrl = bundle.getString("offerUrl")
            } else {
                throw IllegalArgumentException("Required argument \"offerUrl\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order (title, image URL, URL, description), not
            // the order they were read in.
            return OfferDetailsArgs(__offerTitle,__offerImageUrl,__offerUrl,__offerDescription)
        }
    }
}
