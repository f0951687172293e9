// Stand-in for the support-chat SDK's dependency-injection marker (injection.KoinAware), which no registry serves: a
// Koin component, so `by inject()` resolves from the Koin the app starts.
package injection

import org.koin.core.component.KoinComponent

interface KoinAware : KoinComponent
