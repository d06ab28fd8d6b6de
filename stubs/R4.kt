// Stand-in for a caller's function.
package R4

fun interface j_2 { fun invoke(input: Any?): Any? }
