/*
 * Exposes one string, decoded once on initialization, as a static Java field.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object ConstantHolder {

    @JvmField
    val value: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
