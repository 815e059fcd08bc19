/*
 * Sends stored player events to the API in batches from a WorkManager worker and keeps the worker
 * alive until no events remain. doWork sets up the API service, asks EventsRepository to load
 * events, then waits on lock. Each load arrives in dispatchEvents. A non-empty batch is filtered
 * and sent on the io scheduler with an EventDispatchCallback. An empty batch sets finished and
 * wakes the waiting doWork. onDelete starts another load, so loading and sending can repeat until
 * a load comes back empty.
 */
package com.elsator.android.manager.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import callbacks.EventsCallback
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.IAPIService
import worker.events.EventDispatchCallback
import app.api.DisposableManager
import app.database.entity.PlayerEventsEntity
import player.events.PlayerEventsEntityForRequest
import player.events.PlayerEventsEntityWrapper
import schedulers.SchedulerProvider
import app.tracking.EventsRepository
import app.tracking.FcmManager

class PlayerEventDispatcherWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), EventsCallback<PlayerEventsEntity>
{
	/**
	 * Assigned at the start of doWork; dispatchEvents reads it, so no batch may be dispatched
	 * before doWork has run.
	 */
	lateinit var apiService: IAPIService
	/**
	 * The repository gets this worker as its callback, so its loads come back through
	 * dispatchEvents and onDelete.
	 */
	private val eventBus = EventsRepository(context, this)
	private val lock = Object()
	private val compositeDisposable = DisposableManager()
	private val maxAttempts = 3
	// Set with the lock held once a load comes back empty, so a wake-up that comes before the wait is not lost.
	private var finished = false
	
	override fun doWork(): Result
	{
		apiService = (applicationContext as ElsatorApplication).getApiService()
		Log.d("D", "doWork 4")
		eventBus.loadEvents(maxAttempts)
		// Blocks until dispatchEvents receives an empty batch
		synchronized(lock) {
			try {
				// The loop re-checks finished after every wake-up, so a spurious wake-up cannot
				// end the wait early. An interrupt lands in the catch and fails the work.
				while(!finished) lock.wait()
			}
			catch(e: Exception) {
				e.printStackTrace()
				return Result.failure()
			}
		}
		
		return Result.success()
	}
	
	override fun dispatchEvents(data: ArrayList<PlayerEventsEntity>)
	{
		if(data.isNotEmpty()) {
			val entries = ArrayList<PlayerEventsEntityForRequest>()
			data.forEach {
				// Only events with a seriesId above 0 and a contentUnitId other than -1 go into
				// the request. A null or 0 seriesId is skipped, but the full data list still goes
				// to EventDispatchCallback.
				if(it.seriesId != null && it.seriesId!! > 0 && it.contentUnitId != -1) {
					entries.add(
						PlayerEventsEntityForRequest(
							it.eventName, it.sessionId, it.timestamp, it.eventUid,
							FcmManager.currentUserId, it.contentUnitId, it.seekPosition, it.source,
							it.deviceType, it.playType, it.seriesId, it.playStartedTime,
							it.playBufferTime, it.seekbarMoved)
					)
				}
			}
			
			val wrapper = PlayerEventsEntityWrapper(entries)
			val headers = hashMapOf<String, String>()
			headers["lang"] = "en"
			// Kept in compositeDisposable so the request's subscription is held by this worker.
			compositeDisposable.add(
				apiService.sendEvent(headers, wrapper)
					.subscribeOn(SchedulerProvider.io)
					.observeOn(SchedulerProvider.io)
					.subscribeWith(EventDispatchCallback(this, data))
			)
		}
		else {
			// An empty load is the end signal; finished is set under the lock so doWork's loop
			// sees it.
			synchronized(lock) {
				finished = true
				lock.notifyAll()
			}
		}
	}
	
	override fun onDispatchComplete()
	{
	
	}
	
	override fun onDelete()
	{
		// Loads the next batch, which continues the load-and-send cycle.
		eventBus.loadEvents(maxAttempts)
	}
}
