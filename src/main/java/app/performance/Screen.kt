/*
 * Lists the traced screens, each with the slug that begins its trace names, for example
 * "home-ready" or "home-LoadTime".
 */
package app.performance

enum class Screen(val slug: String) {
    Splash("splash"),
    Main("main_activity"),
    Home("home"),
    HomeInnerTab("home_inner_tab"),
    Category("category"),
    Show("show"),
    SeriesPlayer("series_player"),
    MivaVik("new_and_hot"),
    MyLibrary("my_library"),
    MivaVikInnerTab("new_and_hot_inner_tab"),
    Paywall("paywall"),
    Premium("premium")
}
