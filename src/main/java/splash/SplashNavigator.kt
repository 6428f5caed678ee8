package splash

/** What the launch screen does once its delay has passed. */
interface SplashNavigator {
    fun starNextPage()

    fun delayMilliseconds(): Long
}
