// Stand-in for the media player's stream metadata and time-to-sample converter.
package G1

interface f_2 { fun g(timeUs: Long): Long }

class s_2(val e: Int, val j: Long)
