/*
 * Extension overloads let OkHttp builders and upload-service requests take an HTTPHeader and pass
 * on its header string.
 */
@file:JvmName("UploadRequestFactoryKt")

package co.prisator.channels.networking

import net.gotev.uploadservice.HttpUploadRequest
import okhttp3.Request

fun Request.Builder.addHeader(header: HTTPHeader, value: String) =
    addHeader(header.header, value)

/**
 * The self-typed B returns the concrete request type, so chained calls keep compiling.
 */
fun <B : HttpUploadRequest<B>> B.addHeader(header: HTTPHeader, value: String): B =
    addHeader(header.header, value)
