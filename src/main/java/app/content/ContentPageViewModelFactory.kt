/*
 * Declares the creator type for ContentPageViewModel by fixing ViewModelCreator's type argument.
 */
package app.content

import app.eldalor.ViewModelCreator

interface ContentPageViewModelFactory : ViewModelCreator<ContentPageViewModel>
