package H5

import B5.D_2
import B5.N_2
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody

/**
 * OkHttp's real interceptor chain under its short name: [e] is the request, [a] the call and
 * [b] proceeds with a request.
 */
class g(private val chain: Interceptor.Chain) : D_2.a_2 {
    val e: RequestView = RequestView(chain.request())
    val a: B5.h = G5.e(chain.call())

    fun b(request: RequestView): N_2 = chain.proceed(request.request)
}

/** okhttp3.Request's members under their short names. */
class RequestView(val request: Request) {
    val a: UrlView get() = UrlView(request.url)
    val b_3: String get() = request.method
    val d_3: BodyView? get() = request.body?.let { BodyView(it) }

    fun b(): RequestBuilderView = RequestBuilderView(request.newBuilder())
}

class UrlView(private val url: HttpUrl) {
    val i: String get() = url.toString()

    fun f(): UrlBuilderView = UrlBuilderView(url.newBuilder())
}

class UrlBuilderView(private val builder: HttpUrl.Builder) {
    fun a(name: String, value: String?): UrlBuilderView = apply { builder.addQueryParameter(name, value) }

    fun b(): HttpUrl = builder.build()
}

class RequestBuilderView(private val builder: Request.Builder) {
    var a: HttpUrl? = null
        set(value) {
            field = value
            if (value != null) builder.url(value)
        }

    fun d(method: String, body: RequestBody?): RequestBuilderView = apply { builder.method(method, body) }

    fun b(): RequestView = RequestView(builder.build())
}

class BodyView(private val body: RequestBody) {
    fun writeTo(sink: P5.i) = body.writeTo(sink.buffer)
}
