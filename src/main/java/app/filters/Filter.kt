package app.filters

/** The mode of a status filter list, and the status a filter entry stands for (shown by its name). */
enum class Filter {
    NORMAL,
}
