/*
 * Gives QuizListAdapter a listener; the interface it implements declares no members.
 */
package app.quiz.ui

class FunEarnQuizListener(viewModel: QuizListViewModel) :
    QuizListAdapter.QuizInteractionListener {
}
