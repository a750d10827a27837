/*
 * Lazily created shared instance. The first read of instance builds it, and later reads return the
 * same object.
 */
package app.quiz

class SharedState{

    companion object {
       var instance: SharedState? = null
       get() {
           if(field==null){
               field = SharedState()
           }
           return field
       }
        /**
         * The private setter means outside code cannot replace or clear the instance.
         */
        private set
   }


}
