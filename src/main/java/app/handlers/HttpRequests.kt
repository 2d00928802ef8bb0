package app.handlers

import java.net.URL

// A log upload request: where it goes, what it sends and the key it is sent with.
class HttpRequest(val url: URL, val logRequest: Any?, val apiKey: String?)

// The answer to a log upload; redirectUrl is set when the server sends it elsewhere.
class HttpResponse(val code: Int, val redirectUrl: URL?)
