// Stand-in for a result handed through a function.
package a2

class s_2
