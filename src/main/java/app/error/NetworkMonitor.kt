package app.error

/**
 * Watches the device's connectivity for the HTTP clients. NetworkCheckInterceptor asks the
 * ConnectivityNetworkMonitor for the active network before each request.
 */
interface NetworkMonitor
