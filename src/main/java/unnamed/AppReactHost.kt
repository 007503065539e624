package unnamed

typealias AppReactHost = com.facebook.react.ReactHost
