package com.norrebex.gamebooster

/** What Utils.checkUpdates returns; native code creates it. No caller reads a field of it. */
class UpdaterData
