/*
 * Fragment base that builds the diffable list once its view exists. It passes the view lifecycle
 * owner to configureRootAdapter, so observation ends when the view is destroyed. The root adapter
 * is created lazily on first use, with this fragment as its listener.
 */
package co.prisator.channels.ui.diffable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class DiffableFragment
<
    ViewBindingType : ViewBinding,
    SectionsType : DiffableSections<Type>,
    Type : DiffableSections.Type,
    CellFactory : DiffableCellFactory<SectionsType, Type>,
    ViewModel : DiffableViewModel<SectionsType, Type>
    > :
    Fragment(),
    DiffableBase<ViewBindingType, SectionsType, Type, CellFactory, ViewModel>,
    ChannelsGroupieAdapterListener {

    private val TAG: String = "DiffableFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureRootAdapter(requireContext(), viewLifecycleOwner)
    }

    override val rootAdapter: ChannelsGroupieAdapter by lazy {
        ChannelsGroupieAdapter(this)
    }
}
