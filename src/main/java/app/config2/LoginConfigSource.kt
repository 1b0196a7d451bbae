/*
 * Config source narrowed to the login model, LoginConfigApiModel.
 */
package app.config2

import au.com.velsarex.network.model.LoginConfigApiModel

interface LoginConfigSource : ConfigSource<LoginConfigApiModel>
