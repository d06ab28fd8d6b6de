// Stand-in for results handed through Firestore's tasks.
package b5

class j_2

class t_2
