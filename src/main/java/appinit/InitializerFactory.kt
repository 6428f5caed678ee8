package appinit

/** Makes an [AppInitializer] from parameters; [create] makes one with none. */
interface InitializerFactory<T : AppInitializer> {

    fun createInitializer(parameter: Map<String, Any>): T

    fun create(): T = createInitializer(emptyMap())
}
