// Stand-in for Firebase's app-check token provider type.
package p4

interface b_2
