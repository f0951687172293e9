/*
 * Wraps one fragment as a function that always returns it.
 */
package co.prisator.channels.datalayer

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
