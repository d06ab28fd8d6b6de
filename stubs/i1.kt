// Stand-in for the media player's utilities.
package i1

object t_2 { fun j(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max)) }
