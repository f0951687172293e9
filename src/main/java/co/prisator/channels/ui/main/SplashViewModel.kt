/*
 * A splash screen view model that only passes the repository bundle to RepositoryViewModel.
 */
package co.prisator.channels.ui.main

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel

class SplashViewModel(repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle)
