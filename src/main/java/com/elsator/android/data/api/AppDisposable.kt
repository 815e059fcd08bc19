package com.elsator.android.data.api

/** The app's holder of running subscriptions, app.api.DisposableManager, under its other name. */
typealias AppDisposable = app.api.DisposableManager
