package v5

/**
 * The JSON key of a field; the app's Gson reads it through its field naming strategy.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonName(val value: String)
