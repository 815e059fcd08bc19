/*
 * Loads explore-tab content page by page and publishes it as an ExploreState flow. fetchNextPage
 * runs the request on the IO dispatcher, then passes the result through success, API-error and
 * general-error handlers, each of which may set the state. Each successful page is appended to the
 * items already held.
 */
package app.bravovo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess
import app.error.ErrorType
import app.showdetail.CoroutineDispatchers
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExploreViewModel : ViewModel() {
    private val stateFlow = MutableStateFlow<ExploreState>(ExploreState.Initial)
    val state = stateFlow
    private val repository = ExploreRepository()
    private val dispatchers = CoroutineDispatchers
    /**
     * Counts the pages loaded so far, and the request asks for the next one, e.g. 0 asks for page
     * 1.
     */
    var pageNumber = 0
    lateinit var tab : ElsatorTab
    private var loadJob: Job? = null

    fun fetchNextPage(){
        // Ignores calls while a load is still running, so one page isn't requested twice at once.
        if (loadJob?.isActive == true) return
        // We create a new coroutine on demand to fetch data.
        loadJob = viewModelScope.launch (dispatchers.ioDispatcher){
            val result = ApiClient.instance.safeCall {
                // tab must be initialised, and its slug must be non-null, before this runs.
                repository.api.fetchExploreTabV2(hashMapOf(Pair("page",(pageNumber.plus(1)).toString()),
                    Pair("lang",repository.contentLanguage),
                    Pair("category_slug",tab.slug!!)))
            }
            // Each handler passes on the result for the next one in the chain.
            val afterSuccess = handleSuccess(result) {
                // Advanced even for an empty page, so the next call asks for the following page.
                pageNumber++
                if (!it.items.isNullOrEmpty()) {
                    // Any state other than ExploreData, including NoNetwork, counts as no items,
                    // so the page starts a fresh list.
                    val currentList = (state.value as? ExploreState.ExploreData)?.items ?: emptyList()
                    val newList = currentList.toMutableList()
                    newList.addAll(it.items)
                    stateFlow.value = ExploreState.ExploreData(newList,it.hasMore,it.plan)
                } else {
                    // An empty page still updates hasMore and plan and keeps the existing items.
                    val currentList = (state.value as? ExploreState.ExploreData)?.items ?: emptyList()
                    stateFlow.value = ExploreState.ExploreData(currentList.toMutableList(),it.hasMore,it.plan)
                }
            }
            val afterApiError = handleApiError(afterSuccess){code,msg->
                stateFlow.value = ExploreState.Error(code,msg)
            }
            handleError(afterApiError){ exception ->
                if(exception is NoNetworkException){
                    // A repeated failure nests one NoNetwork inside another.
                    stateFlow.value = ExploreState.NoNetwork(stateFlow.value)
                }else{
                    stateFlow.value = ExploreState.Error(ErrorType.UNEXPECTED_RESPONSE.code,ErrorType.UNEXPECTED_RESPONSE.message)
                }
            }
        }
    }
}
