/*
 * Lazily created single instance. The constructor is private, so reading instance is the only way
 * to get one, and the first read creates it.
 */
package app.quiz

class SingletonHolder private constructor() {
    companion object{
        var instance : SingletonHolder ?=null
        get() {
            if (field == null){
                field = SingletonHolder()
            }
            return field
        }
            private set
    }
}
