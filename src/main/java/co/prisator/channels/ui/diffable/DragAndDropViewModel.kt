package co.prisator.channels.ui.diffable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.models.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DragAndDropViewModel<SectionsType: DiffableSections<Type>, Type: DiffableSections.Type, Model: Queryable>(channelValue: Channel, repositoryBundle: RepositoryBundleIntf):
  DiffableViewModel<SectionsType, Type>(channelValue, repositoryBundle){

  // During a drag and drop operation the view model keeps the starting order of the items
  // and a modified order based on the moves it is told about.
  private val _startingModels = MutableLiveData<List<Model>>()
  private val _updatedModels = MutableLiveData<List<Model>>()

  val modelsValue: List<Model>
    get() {
      // Empty until the initial load in init has finished.
      return _updatedModels.value ?: arrayListOf()
    }

  // Exposes the starting order of the models.
  val startingModels: LiveData<List<Model>>
    get() {
      return _startingModels
    }

  /**
   * Uses list equality, so moving an item back to its first slot gives false again, e.g. [A,B,C]
   * to [B,C,A] is true, then back to [A,B,C] is false.
   */
  val sortOrderHasChanged: LiveData<Boolean> = _startingModels.switchMap { startingValues ->
    _updatedModels.map { updatedValues ->
      (!startingValues.equals(updatedValues))
    }
  }

  abstract suspend fun getStartingModels(): List<Model>

  abstract fun updateModels(completion: (Throwable?) -> Unit)

  override fun move(oldPos: Int, newPos: Int) {
    // Moves the model at oldPos to newPos in the updated list.
    val newValues = modelsValue.toMutableList()
    if (newValues.count() > oldPos && newValues.count() > newPos) {
      val movedModel = newValues[oldPos]
      // newPos indexes the shortened list: move(0, 2) on [A,B,C] gives [B,C] and then [B,C,A].
      newValues.removeAt(oldPos)
      newValues.add(newPos, movedModel)
      _updatedModels.value = newValues
    }
  }

  /**
   * Both lists start from the same loaded values, so sortOrderHasChanged starts false.
   */
  init {
    viewModelScope.launch(Dispatchers.Main) {
      val startingValues = getStartingModels()
      _startingModels.value = startingValues
      _updatedModels.value = startingValues
    }
  }
}
