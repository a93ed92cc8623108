package app.core

// The names under which the API interfaces and DTOs use retrofit2's and gson's own types.

typealias GetEndpoint = retrofit2.http.GET
typealias PostEndpoint = retrofit2.http.POST
typealias BodyParam = retrofit2.http.Body
typealias HeaderParam = retrofit2.http.Header
typealias oi = retrofit2.http.GET
typealias bu = retrofit2.http.POST
typealias p3 = retrofit2.http.Body
typealias vu = retrofit2.http.Path
typealias bw = retrofit2.http.Query
typealias q00 = com.google.gson.annotations.SerializedName
typealias ApiResult<T> = retrofit2.Response<T>
typealias sx<T> = retrofit2.Response<T>
typealias ApiException = retrofit2.HttpException
