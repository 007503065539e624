package com.norrebex.gamebooster

import com.facebook.react.ReactActivity

/**
 * The launcher activity. It hosts the React app through the Application's React host.
 */
class MainActivity : ReactActivity()
