package app.functions

import io.reactivex.functions.Consumer

/** An Rx consumer of any value, as the app's subscribe calls take it. */
interface ValueConsumer : Consumer<Any?>
