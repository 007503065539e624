package com.norrebex.gamebooster

/**
 * One entry of Utils.getFinalServersList. Native code creates it with the no-argument constructor
 * and sets the fields by name.
 */
class FinalServerData {
    var id: Int = 0
    var alias: String = ""
    var name: String = ""
}
