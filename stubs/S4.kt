// Stand-in for Firebase's deferred provider and its handler.
package S4

fun interface b_2 { fun get(): Any? }

interface a_2 { fun d(provider: b_2) }
