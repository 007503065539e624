package com.norrebex.gamebooster

/** What Utils.getPackage returns; native code creates it. No caller reads a field of it. */
class PackageData
