package core

// The HTTP method annotations of ReviewApi, joined to retrofit2's own.

typealias HttpGet = retrofit2.http.GET
typealias HttpPost = retrofit2.http.POST
typealias HttpPut = retrofit2.http.PUT
