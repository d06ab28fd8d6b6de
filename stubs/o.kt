// Stand-in for the function interface.
package o

interface a_2 { fun apply_2(input: Any?): Any? }
